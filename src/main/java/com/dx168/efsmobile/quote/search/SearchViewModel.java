/*
 * Holds search state for the search screens and runs the searches, exposing every result only as
 * LiveData. A keyword set through updateKeyword is stored, and it then drives both the contract
 * search and the article search. Their network results are posted from an io thread, and a null
 * response or an error posts null instead. Search history lives in a local table reached through
 * ActiveAndroid queries. Each write is followed by queryHistory, so historyLiveData is refreshed
 * with the newest ten entries after every change.
 */
package com.dx168.efsmobile.quote.search;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nortevio.data.SearchRequest;
import com.nortevio.data.customquote.SearchHistoryBean;
import com.nortevio.data.customquote.SearchResult;
import com.nortevio.data.information.InfoNewBean;
import com.nortevio.tools.ToastUtil;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchViewModel extends ViewModel {
    /**
     * Page size passed to the article query; the contract request sets no size.
     */
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<SearchResult>> contractLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InfoNewBean>> articleLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> keywordLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchHistoryBean>> historyLiveData = new MutableLiveData<>();

    /**
     * Last keyword from updateKeyword; both search methods read this field, so calling them before
     * any keyword is set sends a null key.
     */
    private String keyword;

    private String[] marketArray;
    public void setMarketArray(String[] marketArray) {
        this.marketArray = marketArray;
    }

    public LiveData<List<SearchResult>> getContractLiveData() {
        return contractLiveData;
    }

    public LiveData<List<InfoNewBean>> getArticleLiveData() {
        return articleLiveData;
    }

    public LiveData<Integer> getPageLiveData() {
        return pageLiveData;
    }

    public LiveData<String> getKeywordLiveData() {
        return keywordLiveData;
    }

    public LiveData<List<SearchHistoryBean>> getHistoryLiveData() {
        return historyLiveData;
    }

    /**
     * Publishes the given position for observers; nothing in this class reads it back.
     */
    public void updatePage(int position) {
        pageLiveData.setValue(position);
    }

    /**
     * The keyword must be stored before the searches start, because both read the field rather
     * than a parameter. Contract results are always refetched from page 0, and articles are
     * fetched from page 1 only when hasArticle is false.
     */
    public void updateKeyword(String keyword, boolean hasArticle) {
        this.keyword = keyword;
        keywordLiveData.setValue(keyword);
        searchContract(0);
        if (!hasArticle){
         searchArticle(1);
        }
    }

    public void queryHistory() {
        // Runs the query on an io thread, which is why postValue is used: setValue may only be
        // called on the main thread. Rows are ordered by Id descending, so the most recently saved
        // entries come first, capped at 10.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> new Select()
                        .from(SearchHistoryBean.class)
                        .orderBy("Id DESC")
                        .limit(10)
                        .execute())
                .subscribe(historyLiveData::postValue);
    }

    public void saveHistory(SearchResult result) {
        Observable.just(result)
                .subscribeOn(Schedulers.io())
                .subscribe(result1 -> {
                    //去重
                    new Delete().from(SearchHistoryBean.class)
                            .where("marketId = ? and stockId =?", result1.marketId, result1.contractCode)
                            .execute();

                    // The delete above removes any earlier row with the same market id and
                    // contract code. Re-selecting a contract therefore moves it to the top,
                    // because the new row gets a higher Id, instead of appearing twice.
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.innerId = result1.ei;
                    bean.contractCode = result1.contractCode;
                    bean.contractName = result1.contractName;
                    bean.marketType = result1.marketType;
                    bean.marketId = result1.marketId;
                    bean.decimalDigits = result1.decimalNum;
                    bean.securityType = result1.securityType;
                    bean.save();

                    // Re-reads the list so observers see the new entry first.
                    queryHistory();
                });
    }

    public void clearHistory() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    // Deletes every history row, then re-queries, which posts an empty list.
                    new Delete().from(SearchHistoryBean.class).execute();
                    ToastUtil.getInstance().showToast("历史搜索清除成功！");
                    queryHistory();
                });
    }

    public void searchContract(int page) {
        // markettype is an empty array and marketcode a fixed comma-separated list, so only the
        // keyword and page vary between calls.
        SearchRequest request = new SearchRequest();
        request.markettype = new String[0];
        request.marketcode = "FOREX,INE,CFFEX,SHFE,DCE,CZCE";
        request.key = keyword;
        request.page = page;
        request.active = true;
        ApiFactory.getSearchApi().searchProduct(request)
                .subscribeOn(Schedulers.io())
                .subscribe(searchResult -> {
                    // A null response and a failed call both post null, so observers must treat
                    // null as no results rather than expect an empty list.
                    if (searchResult == null) {
                        contractLiveData.postValue(null);
                    } else {
                        contractLiveData.postValue(searchResult.data);
                    }
                }, throwable -> {
                    contractLiveData.postValue(null);
                });
    }

    public void searchArticle(int page) {
        // Fetches PAGE_SIZE articles for the stored keyword at the given page; as in the contract
        // search, a null response or an error posts null.
        ApiFactory.getInfoNewApi().queryArticlePage("app1037", keyword, page, PAGE_SIZE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(pageResult -> {
                    if (pageResult == null) {
                        articleLiveData.postValue(null);
                    } else {
                        articleLiveData.postValue(pageResult.data);
                    }
                }, throwable -> articleLiveData.postValue(null));
    }
}
