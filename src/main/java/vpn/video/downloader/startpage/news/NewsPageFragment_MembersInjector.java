/*
 * Gives a NewsPageFragment its FaviconModel: create stores the provider, and injectMembers fetches
 * a value from it on each call and assigns it through injectFaviconModel, which writes the
 * fragment's field directly and can also be called on its own.
 */
package vpn.video.downloader.startpage.news;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.favicon.FaviconModel;

public final class NewsPageFragment_MembersInjector implements MembersInjector<NewsPageFragment> {
    private final Provider<FaviconModel> faviconModelProvider;

    public NewsPageFragment_MembersInjector(Provider<FaviconModel> provider) {
        this.faviconModelProvider = provider;
    }

    public static MembersInjector<NewsPageFragment> create(Provider<FaviconModel> provider) {
        return new NewsPageFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NewsPageFragment newsPageFragment) {
        injectFaviconModel(newsPageFragment, this.faviconModelProvider.get());
    }

    public static void injectFaviconModel(NewsPageFragment newsPageFragment, FaviconModel faviconModel) {
        newsPageFragment.faviconModel = faviconModel;
    }
}
