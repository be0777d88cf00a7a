package ca.cyletra.android.data.model.authentication

data class AccountResponse(
    val FirstName: String?,
    val MiddleName: String?,
    val LastName: String?,
    val FullName: String?,
    val Email: List<EmailItem>?,
    val Uid: String?
) {
    /**
     * Returns the preferred email, meaning the first one in the list
     */
    fun getUserEmail(): EmailItem? {
        // Returns null when the Email list is null or empty; only the first entry is used.
        return this.Email?.firstOrNull()
    }
}
