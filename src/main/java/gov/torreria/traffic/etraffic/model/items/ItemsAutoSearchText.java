package gov.torreria.traffic.etraffic.model.items;

/**
 * Helper class that holds information about an autocomplete prediction result.
 */
public class ItemsAutoSearchText {

    /**
     * The text fields are CharSequence, so any styled text passed in is kept as given and is not
     * turned into a String.
     */
    public String PLACE_ID;
    public CharSequence PRIMARY;
    public CharSequence SECONDARY;
    public CharSequence FULL_TEXT;

    public ItemsAutoSearchText(String placeId, CharSequence primary, CharSequence secondary, CharSequence fullText) {
        PLACE_ID = placeId;
        PRIMARY = primary;
        SECONDARY = secondary;
        FULL_TEXT = fullText;
    }

}
