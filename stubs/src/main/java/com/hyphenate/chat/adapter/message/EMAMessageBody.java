// Stand-in for the EaseMob SDK's internal EMAMessageBody: the content of a message.
package com.hyphenate.chat.adapter.message;

public abstract class EMAMessageBody {
}
