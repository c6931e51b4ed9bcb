package ru.cyvolor.homemedkit.data.dao

// Alarms are removed with their intake by the schema's cascade; no job queries them directly
interface AlarmDAO
