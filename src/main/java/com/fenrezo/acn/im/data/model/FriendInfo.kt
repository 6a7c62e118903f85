package com.fenrezo.acn.im.data.model

/**
 * updateFriendInfo copies every field from here, including null ones.
 */
class FriendInfo(
  var friendUserId: Long,//用户id
  var friendType: Int,//用户类型
  var friendName: String?,//用户昵称
  var friendUserPhotoUrl: String?,//用户头像
  var brandName: String?,//品牌名称
  var brandLogoUrl: String?//品牌logo
)
