package unnamed;

/**
 * A title (movie or episode) of the subtitle service: its id, name, year, season and episode
 * (-1: none), and how many subtitles it has.
 */
public class SubtitleCandidate {
    public final long id;
    public final String title;
    public final int year;
    public final int season;
    public final int episode;
    public int count;

    public SubtitleCandidate(long id, String title, int year, int season, int episode) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.season = season;
        this.episode = episode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubtitleCandidate && ((SubtitleCandidate) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
