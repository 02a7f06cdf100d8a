package com.lanrovo.domain.models

/** One stored document: its image, when it was added, and how its last fax went. */
data class Document(
    val imagePath: String,
    val time: Long,
    var status: String = "",
    var sentTo: String = "",
    val id: Int? = null
)

class InvalidDocumentException(message: String) : Exception(message)
