package job;

/** What a job and its dependencies run against. */
public interface JobParams {
}
