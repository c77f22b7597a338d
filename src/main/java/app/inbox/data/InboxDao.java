package app.inbox.data;

/**
 * Looks up the local row that marks an inbox message as read.
 */
public interface InboxDao {
    InboxLocalModel findByIdInbox(String id);
}
