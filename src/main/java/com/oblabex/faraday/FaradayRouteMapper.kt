package com.oblabex.faraday

import com.oblabex.renter.base.constants.Constants
import java.io.Serializable

/**
 * 将路由转换
 */
object FaradayRouteMapper {
    @Suppress("UNUSED_PARAMETER")
    fun resolveRouteUri(
        name: String,
        args: Serializable?
    ): UriIntentBuilder {

        val path = when (name) {
            "room_bathroom" -> "mogorenter:///room/list?rentTypes=[2]&from=Home_Share&roomLabels=05"
            "room_entire" -> "mogorenter:///room/list?rentTypes=[3]&from=Home_Entire"
            "room_apartment" -> "mogorenter:///room/list?flatsTags=[2]&from=Home_Single_Aparment"
            "room_share" -> "mogorenter:///room/list?rentTypes=[2]&from=Home_Share"
            "map_search_room" -> "mogorenter:///home/mapRoomNew"
            "room_search" -> "mogorenter:///room/search?searchFrom=home"
            "app_mogo" -> "mogorenter:///home"

            else -> "mogorenter:///home"
        }


        // Only room_search writes MapIndex and SearchIntent into Constants, and it does so before
        // the intent is built; other routes leave those fields as they were.
        if (name == "room_search") {
            Constants.MapIndex = 1
            Constants.SearchIntent = "com.oblabex.renter.intent.action.roomlist"
        }

        return UriIntentBuilder(path)
    }
}
