package selnevia.instagram.video.downloader.photo;

/**
 * Ids of the layouts' binding variables, as the data-binding runtime knows them: notifyPropertyChanged
 * takes one, and the module's DataBinderMapperImpl turns one back into its name. _all stands for
 * every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int presenter = 2;

  public static final int viewModel = 3;
}
