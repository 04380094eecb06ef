package unnamed;

/**
 * Order in which queued entries are taken out.
 */
public enum QueueOrder {
    /** first in, first out */
    FIFO,
    /** last in, first out */
    LIFO;
}
