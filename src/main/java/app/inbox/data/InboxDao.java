package app.inbox.data;

/**
 * This interface declares no methods of its own.
 */
public interface InboxDao {
    InboxLocalModel findByIdInbox(String id);
}
