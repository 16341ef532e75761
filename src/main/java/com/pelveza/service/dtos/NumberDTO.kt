/*
 * Holds a string key, an integer value and a mutable selection flag.
 */
package com.pelveza.service.dtos

class NumberDTO(var key: String, var value: Int) {
    /**
     * Every new instance starts unselected.
     */
    var isSelected: Boolean = false
}
