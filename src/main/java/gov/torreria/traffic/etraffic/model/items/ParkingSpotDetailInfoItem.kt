package gov.torreria.traffic.etraffic.model.items

/**
 * As a data class, equals compares every field, so list lookups match only items identical in all
 * fields.
 */
data class ParkingSpotDetailInfoItem (
    val ID:String,
    val CName:String,
    val CAddress:String, //停車場地址
    val Tel:String, //聯絡電話
    val ServiceTime: String, //停車場開放時間
    val PayEX:String, //計費說明
    val TotalCar: Int, //汽車總車格
    val AvailableCar: Int, //汽車剩餘車格
    val AvailableCarRGB:String, //汽車車位空位顯示顏色
    val TotalMotor:Int, //機車總車格
    val AvailableMotor:Int, //機車剩餘車格
    val Description: String, //車位資訊說明
    val AlertMessage: String, //警示訊息
    val Updatetime:String
) {
}
