package com.jalrirex.framework.event;

/**
 * 全局事件（EventBus 发送）：type 为事件编号（旧代码也读作 code），data 为附带数据
 */
public class EventMessage {
    public final int type;
    public final int code;
    public final Object data;
    /** 附带的文字（如选中的币种） */
    public String text;

    public EventMessage(int type) {
        this(type, null);
    }

    public EventMessage(int type, Object data) {
        this.type = type;
        this.code = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", data=" + data + '}';
    }
}
