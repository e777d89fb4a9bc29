/*
 * Holds one flight row in public strings set by the constructor: airline ID and name, flight
 * number, departure and arrival airport IDs and names, scheduled and actual times, and a remark.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsFlights {

    public String AIRLINE_ID;
    public String AIRLINE;
    public String FLIGHT_NUMBER;
    public String DEPARTURE_AIRPORT_ID;
    public String DEPARTURE_AIRPORT;
    public String ARRIVAL_AIRPORT_ID;
    public String ARRIVAL_AIRPORT;
    /**
     * Times are kept as text, so comparing or formatting them is left to callers.
     */
    public String SCHEDULE_TIME;
    public String ACTUAL_TIME;
    public String REMARK;

    public ItemsFlights(String airlineId, String airline, String flightNumber, String departureAirportId,
                        String departureAirport, String arrivalAirportId, String arrivalAirport,
                        String scheduleTime, String actualTime, String remark) {
        AIRLINE_ID = airlineId;
        AIRLINE = airline;
        FLIGHT_NUMBER = flightNumber;
        DEPARTURE_AIRPORT_ID = departureAirportId;
        DEPARTURE_AIRPORT = departureAirport;
        ARRIVAL_AIRPORT_ID = arrivalAirportId;
        ARRIVAL_AIRPORT = arrivalAirport;
        SCHEDULE_TIME = scheduleTime;
        ACTUAL_TIME = actualTime;
        REMARK = remark;
    }

}
