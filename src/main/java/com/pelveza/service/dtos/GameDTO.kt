package com.pelveza.service.dtos

/**
 * Helper class to keep track of the score between two heroes.
 */
class GameDTO(var firstId: Int, var secondId: Int, var statType: String, var score: Int)
