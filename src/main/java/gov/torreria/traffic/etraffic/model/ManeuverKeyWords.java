/*
 * Maneuver values for turn-by-turn steps, as lower-case hyphenated strings, plus an int for a step
 * with no maneuver.
 */
package gov.torreria.traffic.etraffic.model;

public interface ManeuverKeyWords {


    /**
     * NO_MANEUVER is an int 0, while every maneuver here is a String, so it cannot be matched
     * against them with equals.
     */
    int NO_MANEUVER = 0;

    //各種交通狀況 maneuver 的值
    String MANEUVER_STRAIGHT = "straight";
    /**
     * Matching is by exact, case-sensitive text; "Turn-Left", for example, would not equal
     * MANEUVER_TURN_LEFT.
     */
    String MANEUVER_TURN_LEFT = "turn-left";
    String MANEUVER_TURN_RIGHT = "turn-right";
    String MANEUVER_UTURN_LEFT = "uturn-left";
    String MANEUVER_UTURN_RIGHT = "uturn-right";
    String MANEUVER_MERGE = "merge";
    String MANEUVER_RAMP_LEFT = "ramp-left";
    String MANEUVER_RAMP_RIGHT = "ramp-right";
    String MANEUVER_FORK_RIGHT = "fork-right";
    String MANEUVER_FORK_LEFT = "fork-left";
    String MANEUVER_TURN_SLIGHT_LEFT = "turn-slight-left";
    String MANEUVER_TURN_SLIGHT_RIGHT = "turn-slight-right";
    String MANEUVER_KEEP_LEFT = "keep-left";
    String MANEUVER_KEEP_RIGHT = "keep-right";
    String MANEUVER_TURN_SHARP_LEFT = "turn-sharp-left";
    String MANEUVER_TURN_SHARP_RIGHT = "turn-sharp-right";
    String MANEUVER_ROUNDABOUT_LEFT = "roundabout-left";
    String MANEUVER_ROUNDABOUT_RIGHT = "roundabout-right";



}
