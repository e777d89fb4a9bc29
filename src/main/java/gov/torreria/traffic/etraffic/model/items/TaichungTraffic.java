package gov.torreria.traffic.etraffic.model.items;

import java.util.List;

/**
 * Gson target of a road-traffic GeoJSON FeatureCollection (ATIS_TCC/other/map/{n}_road{m}.json).
 * Gson fills the fields by their JSON key names, so renaming a field drops its value.
 */
public class TaichungTraffic {

    private String type;
    private List<ItemsTaichungTraffic> features;

    public List<ItemsTaichungTraffic> getFeatures() {
        return features;
    }
}
