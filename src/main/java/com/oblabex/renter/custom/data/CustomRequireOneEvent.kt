/*
 * Carries a source activity name and a flag telling whether to finish.
 */
package com.oblabex.renter.custom.data

class CustomRequireOneEvent(var fromActivity: String, var isNeedFinish: Boolean)
