/*
 * Holds two SameSimilarRoomInfo groups in separate fields, so each group can be read and shown on
 * its own.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 相似.同楼房源信息集合
 *
 */
public class SameSimilarRoomInfos  implements Serializable  {

    public SameSimilarRoomInfo sameCommunityRooms;

    public SameSimilarRoomInfo similarRooms;

}
