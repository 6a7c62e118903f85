/*
 * Serializable room card holding a room id, title, optional subtitle and picture URL.
 */
package com.fenrezo.acn.im.data.model.msg

import java.io.Serializable

class RoomCard(var roomId: Int, var title: String, var subTitle: String?, var pictureUrl: String?) : Serializable
