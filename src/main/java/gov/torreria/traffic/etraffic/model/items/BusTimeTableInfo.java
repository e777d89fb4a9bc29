package gov.torreria.traffic.etraffic.model.items;

import java.util.List;

/**
 * Gson target of the BusTimeTable API (one route, one date). Gson fills the fields by their JSON
 * key names, so renaming a field drops its value.
 */
public class BusTimeTableInfo {

    private List<SchedulesBean> schedules;

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public static class SchedulesBean {

        private String schedule_time;
        /**
         * 1 for the outbound direction; any other value is the return direction.
         */
        private int goback;
        private CarBean car;

        public String getSchedule_time() {
            return schedule_time;
        }

        public int getGoback() {
            return goback;
        }

        public CarBean getCar() {
            return car;
        }
    }

    public static class CarBean {

        private String type_name;

        public String getType_name() {
            return type_name;
        }
    }
}
