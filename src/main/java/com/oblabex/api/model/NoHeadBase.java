/*
 * Empty marker interface that declares no members, so implementing it only tags a type.
 */
package com.oblabex.api.model;

public interface NoHeadBase {

}
