package com.zenrotor.gamesdk.model;

import java.util.LinkedHashMap;

/** Stand-in for the game SDK's role data: it keeps what it is given, by name. */
public class RoleInfo extends LinkedHashMap<String, Object> {
    public void setRole_id(String role_id) { put("role_id", role_id); }

    public void setRole_name(String role_name) { put("role_name", role_name); }

    public void setServer_id(String server_id) { put("server_id", server_id); }

    public void setServer_name(String server_name) { put("server_name", server_name); }

    public void setRole_level(int role_level) { put("role_level", role_level); }

    public void setRole_vip(int role_vip) { put("role_vip", role_vip); }
}
