/*
 * Event posted with a sender tag, a finish flag and a new phone number.
 */
package com.oblabex.renter.custom.data

class CustomRequireResultEvent(
    var fromActivity: String,
    var isNeedFinish: Boolean,
    var phoneNumber: String
)
