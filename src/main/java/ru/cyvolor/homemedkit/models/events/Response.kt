package ru.cyvolor.homemedkit.models.events

// State of a medicine look-up, as the screens show it
sealed interface Response {
    data object Initial : Response
    data object Loading : Response
    /**
     * Id of the medicine just inserted from the look-up.
     */
    data class Success(val id: Long) : Response
    data class Exists(val id: Long) : Response
    data object NotFound : Response
    /**
     * Keeps the code so the look-up can be retried.
     */
    data class NoNetwork(val code: String) : Response
}
