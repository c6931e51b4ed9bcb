package ru.cyvolor.homemedkit.models.events

// State of the medicine screen's background work, as the screen shows it
sealed interface Response {
    data object Initial : Response
}
