package unnamed;

/**
 * Stand-in for the analytics service's event type (no analytics service is reached): the event a
 * ResultHandler fills the parameters of.
 */
public class Event {
}
