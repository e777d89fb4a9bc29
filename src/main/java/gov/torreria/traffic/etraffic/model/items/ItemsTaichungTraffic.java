package gov.torreria.traffic.etraffic.model.items;

import java.util.List;

/**
 * One GeoJSON feature of TaichungTraffic: a LineString road section and the colour it is drawn in.
 * Gson fills the fields by their JSON key names, so renaming a field drops its value.
 */
public class ItemsTaichungTraffic {

    private String type;
    private Geometry geometry;
    private Properties properties;

    public Geometry getGeometry() {
        return geometry;
    }

    public Properties getProperties() {
        return properties;
    }

    public static class Geometry {

        private String type;
        /**
         * LineString points, each a [longitude, latitude] pair.
         */
        private List<List<Double>> coordinates;

        public List<List<Double>> getCoordinates() {
            return coordinates;
        }
    }

    public static class Properties {

        /**
         * Line colour in a form Color.parseColor reads, such as "#RRGGBB".
         */
        private String stroke;

        public String getStroke() {
            return stroke;
        }
    }
}
