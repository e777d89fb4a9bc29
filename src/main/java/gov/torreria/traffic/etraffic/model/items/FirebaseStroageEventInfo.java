package gov.torreria.traffic.etraffic.model.items;

/**
 * Gson target of one entry of the event list (eventInfo.json in Firebase Storage), shown in the
 * menu banner. Gson fills the fields by their JSON key names, so renaming a field drops its value.
 */
public class FirebaseStroageEventInfo {

    private String title;
    private String url;
    /**
     * A Storage path as read; UiMenuFragment replaces it with the download URL once resolved.
     */
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
