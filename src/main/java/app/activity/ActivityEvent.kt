package app.activity

/** A participant's [activityData] in a conversation, as the realtime connection reports it. */
data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityData,
    val userId: String? = null,
    val role: String? = null,
    val lastRead: Double? = null,
)
