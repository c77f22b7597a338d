package app.desa.approval

/**
 * Lets Kotlin callers name the one value they send, as in ApprovalRequestData(userWargaId = id) or
 * ApprovalRequestData(desaId = id); the rest stay null.
 */
fun ApprovalRequestData(accountDesaStatus: String? = null, desaId: String? = null, userWargaId: String? = null) =
    ApprovalRequestData(accountDesaStatus, desaId, userWargaId, 0)
