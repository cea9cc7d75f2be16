package com.zenrotor.gamesdk.model;

import java.util.LinkedHashMap;

/** Stand-in for the game SDK's pay order: it keeps what it is given, by name. */
public class CustomPayParam extends LinkedHashMap<String, Object> {
    public void setProduct_id(String product_id) { put("product_id", product_id); }

    public void setProduct_name(String product_name) { put("product_name", product_name); }

    public void setProduct_desc(String product_desc) { put("product_desc", product_desc); }

    public void setProduct_price(float product_price) { put("product_price", product_price); }

    public String getCp_order_id() { return (String) get("cp_order_id"); }

    public void setCp_order_id(String cp_order_id) { put("cp_order_id", cp_order_id); }

    public void setExt(String ext) { put("ext", ext); }

    public void setRole(RoleInfo role) { put("role", role); }
}
