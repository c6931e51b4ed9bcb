package ru.cyvolor.homemedkit.data.dao

// The taken-intakes journal; no job of this app queries it yet
interface TakenDAO
