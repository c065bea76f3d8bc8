/*
 * Pairs a message with an int position in a single package-visible value object.
 */
package com.calvotix.utils;

import com.calvotix.model.Message;

public class MessageWithPosition {

    Message message;
    int position;

    public MessageWithPosition(Message message,int position){
        this.message  =message;
        this.position = position;
    }
}
