/*
 * Supplies a list of parking lots to whatever implements it.
 */
package gov.torreria.traffic.etraffic.callbacks

import gov.torreria.traffic.etraffic.model.items.ItemsLanternParking

interface ParkingFieldsInterface {
    fun getParkingLotList(): List<ItemsLanternParking.ParkingLots>
}
