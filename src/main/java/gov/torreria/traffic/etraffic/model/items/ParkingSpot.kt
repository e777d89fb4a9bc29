/*
 * Holds one parking spot's car and motorcycle counts, notes, position text and X/Y coordinates;
 * only the notes, motorcycle and ShowVaule fields can be reassigned.
 */
package gov.torreria.traffic.etraffic.model.items

data class ParkingSpot (
    val AvailableCar: Int,
    val AvailableCarRGB: String,
    val ID: String,
    var Notes: String,
    var EnNotes: String,
    val Position: String,
    val EnPosition: String,
    val TotalCar: Int,
    val Type: String,
    val Updatetime: String,
    val X: Double,
    val Y: Double,
    val AvailableMotorRGB: String,
    var TotalMotor: Int,
    var AvailableMotor: Int,
    var ShowVauleCar: Int,
    var ShowVauleMotor: Int
)
