/*
 * Plain holder of a topic name and description.
 */
package com.oblabex.renter.model.homepage;

public class RoomTopic {
    public String topicName; //话题名称
    public String topicDesc; //话题描述
}
