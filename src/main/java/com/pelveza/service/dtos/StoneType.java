/*
 * Maps each stone kind to a fixed integer code, and back again through a lookup table built once
 * when the enum loads.
 */
package com.pelveza.service.dtos;

import java.util.HashMap;
import java.util.Map;

public enum StoneType {
    NONE(0),
    POWER(1),
    SPACE(2),
    REALITY(3),
    SOUL(4),
    TIME(5),
    MIND(6),
    ALL(7);

    private int value;

    StoneType(int value) {
        this.value = value;
    }
    private static Map<Integer, StoneType> map = new HashMap<>();
    static {
        for (StoneType type : StoneType.values()) {
            map.put(type.value, type);
        }
    }

    public int getValue(){
        return value;
    }

    /**
     * Codes with no constant, such as 8 or -1, give null.
     */
    public static StoneType valueOf(int key){
        return map.get(key);
    }
}
