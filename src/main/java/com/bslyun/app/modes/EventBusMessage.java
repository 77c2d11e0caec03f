/*
 * Plain carrier for EventBus events: the two public flag fields are set directly, and the nested
 * Factory builds an instance that is either empty or has only the first flag set; the attached
 * object goes through its setter.
 */
package com.bslyun.app.modes;

/**
 * Event posted on the EventBus: two flags and an attached object.
 */
public class EventBusMessage {

    public String flag1;
    public int flage2;
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public static class Factory {

        public static EventBusMessage factory() {
            return new EventBusMessage();
        }

        public static EventBusMessage factory(String flag1) {
            EventBusMessage message = new EventBusMessage();
            message.flag1 = flag1;
            return message;
        }
    }
}
