/*
 * Event whose finish flag makes the landlord history screen close itself.
 */
package com.oblabex.renter.custom.data

class RecLandLordHistoryEvent(var fromActivity: String, var isNeedFinish: Boolean)
