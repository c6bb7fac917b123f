package com.syderen.meetting.proom.model;

/**
 * One private meeting room (conference/person/list/conference). personStatus is my standing in the
 * room: 0 may apply, 1 applied and waiting, 2 may enter, 3 refused.
 */
public class PrivateMeetModel {
    private String id;
    private String name;
    private int personStatus;
    private Host host;

    /** The room's meeting id. */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    /** The owner of the room. */
    public Host getHost() {
        return host;
    }

    /**
     * The person who owns a private room.
     */
    public static class Host {
        private String name;

        public String getName() {
            return name;
        }
    }
}
