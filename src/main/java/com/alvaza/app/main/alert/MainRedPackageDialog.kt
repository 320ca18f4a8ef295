/*
 * Shows a dialog that the user cannot cancel, holding a three-column grid of six red packages.
 * Creation preloads the newuser ad and builds the grid, then chains short animations that move a
 * marker image onto each cell in turn and reveal it. A tap on any cell opens the next package.
 * From the third opening on, an ad must finish first, and only then is a new-user reward
 * requested. A successful reward plays a Lottie animation and then shows the amount and an
 * embedded ad. The shared fields loading, openedCount and animationFinished decide which taps the
 * grid, give-up and close controls accept.
 */
package com.alvaza.app.main.alert

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.UtilsSize
import com.androidquery.util.AQUtility
import com.alvaza.app.ad.GpExtraData
import com.alvaza.app.base.adapter.BaseRecyclerAdapter
import com.alvaza.app.bean.RedPackageBean
import com.alvaza.app.core.MyFactory
import com.alvaza.app.core.ad.IAdMgr
import com.alvaza.app.core.reward.IRewardMgr
import com.alvaza.app.core.reward.RewardMgr
import com.alvaza.app.core.reward.RewardType
import com.alvaza.app.databinding.DialogMainRedPackageBinding
import com.alvaza.app.databinding.ItemRedPackageGridBinding
import com.alvaza.app.log.report.RedPackageReport
import com.alvaza.app.utils.getMediationMgr
import com.alvaza.app.utils.invisible
import com.alvaza.app.utils.toast
import com.alvaza.app.utils.visible
import com.alvaza.caller.show.R

@SuppressLint("SetTextI18n")
class MainRedPackageDialog(activity: AppCompatActivity) : BaseDialog<DialogMainRedPackageBinding>(activity) {

    private val adHelper = MyFactory.sInstance.createInstance(IAdMgr::class.java)
    private val gridLayoutManager = GridLayoutManager(context, 3)
    /**
     * Counts the packages opened so far and doubles as the grid index of the next unopened
     * package. It is read by the click action, the overlay placement and the close handler.
     */
    private var openedCount: Int = 0
    private val adapter = RedPackageAdapter()

    private var animationFinished = false
    /**
     * Stays true from the start of the interstitial until the ad callback runs, and blocks grid
     * taps for that time.
     */
    private var loading = false
    private var lastClickTime = 0L
    /**
     * Give-up is allowed when nothing is loading or 5000 ms have passed since the ad started. For
     * example, with the ad started at t=10000, a tap at 14000 is ignored and a tap at 15000 opens
     * the give-up dialog.
     */
    private val clickCooldownMs = 5000
    /**
     * Start value for both the left and right animators, so the marker begins with zero width at
     * the horizontal centre.
     */
    private val halfScreenWidth = UtilsSize.getScreenWidth(context) / 2

    private val packages = mutableListOf<RedPackageBean>()

    override fun inflateBinding(inflater: LayoutInflater): DialogMainRedPackageBinding {
        return DialogMainRedPackageBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot close the dialog. It closes only through the
        // give-up dialog or the close control after six openings.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Requests the ad ahead of time so it can be ready when the third opening needs it.
        loadAd("alert_show")

        RedPackageReport.report_show()

        setupViews()
        populatePackages()

        MyFactory.sInstance.createInstance(IRewardMgr::class.java).setFlag(false)

        // 开始拆红包的动画展示
        animateToItem(0)
    }

    private fun setupViews() {
        // The confirmation dialog is built once and reused. Confirming it dismisses this dialog.
        val giveupDialog = MainGiveupDialog(activity).apply {
            giveupAction = { this@MainRedPackageDialog.dismiss() }
        }

        // 放弃红包
        viewBinding.tvGiveUp.setOnClickListener {
            if (!loading || lastClickTime + clickCooldownMs <= System.currentTimeMillis()) {
                // 上报放弃点击
                RedPackageReport.report_give_up()
                giveupDialog.show()
            }
        }

        // 设置RecyclerView
        viewBinding.viewRecycler.also {
            it.layoutManager = gridLayoutManager
            it.adapter = adapter
        }

        // Lottie动画完成后查看广告展示
        viewBinding.lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            // When the result animation ends, the animation is hidden and the amount, the result
            // view and an embedded ad are shown. viewLottie is then moved next to the amount text.
            override fun onAnimationEnd(animation: Animator) {
                animationFinished = true
                viewBinding.lottieAnimationView.visible(false)
                applyResultVisibility(true)
                getMediationMgr().showAdView(
                    "view_ad_alert_in",
                    viewBinding.adContainer,
                    GpExtraData.create()
                )
                positionMoneyText()
            }

            override fun onAnimationStart(animation: Animator) {
                animationFinished = false
            }
        })

        // 关闭按钮
        viewBinding.llAnim.setOnClickListener {
            // Ignored until the result animation has played, which prevents closing mid-animation.
            // viewLottie is moved back over the next package, and the dialog is dismissed once all
            // six are open.
            if (animationFinished) {
                // 关闭后上报
                RedPackageReport.report_close()
                positionOverlay()
                applyResultVisibility(false)
                viewBinding.llAnim.visible(false)
                if (openedCount >= 6) {
                    dismiss()
                }
            }
        }

        // 去除点的动画
        viewBinding.viewRecycler.itemAnimator = null
        // The tapped position is never used, so each tap opens the next package in order. First
        // tap: openedCount becomes 1, item 0 gets state 2, and the reward is requested directly.
        // Second tap: count 2, give-up appears, item 2 gets state 1, and there is no ad. Third
        // tap: count 3, item 3 gets state 1, and the ad runs before the reward.
        adapter.itemClickAction = {
            viewBinding.viewLottie.visible(false)
            loadAd("newuser_click")

            //点击之后上报
            RedPackageReport.report_click()

            openedCount++
            for (i in 0 until openedCount) {
                adapter.data[i].state = 2
            }
            if (openedCount >= 2) {
                viewBinding.tvGiveUp.visible(true)
                // Guards the sixth tap, where openedCount is 6 and there is no following item to
                // mark.
                if (openedCount < adapter.data.size) {
                    adapter.data[openedCount].state = 1
                }
            }

            if (openedCount > 2) {
                // Marks the start of the ad so that grid taps stay blocked and the give-up
                // cooldown counts from this moment.
                loading = true
                lastClickTime = System.currentTimeMillis()
                viewBinding.progressBar.visible(true)
                adHelper.showAd(
                    activity,
                    "page_ad_newuser_six",
                    "newuser_click",
                    "main"
                ) {
                    // 广告流程结束后隐藏进度并请求奖励
                    viewBinding.progressBar.visible(false)
                    loading = false
                    requestNewUserReward()
                }
            } else {
                requestNewUserReward()
            }
        }
    }

    /**
     * The result view, amount and ad container are always shown or hidden together.
     */
    private fun applyResultVisibility(visible: Boolean) {
        viewBinding.redPacketResult.visible(visible)
        viewBinding.tvMoney.visible(visible)
        viewBinding.adContainer.visible(visible)
    }

    /**
     * Six entries, matching the hard-coded 6 in the animation chain and the close handler.
     */
    private fun populatePackages() {
        repeat(6) {
            packages.add(RedPackageBean())
        }
        adapter.setData(packages)
    }

    /**
     * Skips the request when the placement already has a loaded ad. The type argument only labels
     * the request's origin.
     */
    private fun loadAd(type: String) {
        val mediationMgr = getMediationMgr()
        if (mediationMgr.isAdLoaded("page_ad_newuser_six")) {
            return
        }
        mediationMgr.requestAdAsync("page_ad_newuser_six", type)
    }

    /**
     * Posted so that it runs after layout. It targets the cell at openedCount, the next unopened
     * one, and finds nothing once openedCount is 6. viewLottie is sized square to the cell width
     * and offset by 19% of the width and 49.4% of the height.
     */
    private fun positionOverlay() {
        viewBinding.viewRecycler.post {
            gridLayoutManager.findViewByPosition(openedCount)?.let { view ->
                val loc = IntArray(2)
                view.getLocationInWindow(loc)
                val left = loc[0] + (view.width * 0.19).toInt()
                val top = loc[1] + (view.height * 0.494).toInt()
                viewBinding.viewLottie.layoutParams =
                    (viewBinding.viewLottie.layoutParams as ConstraintLayout.LayoutParams).also {
                        it.width = view.width
                        it.height = view.width
                        it.setMargins(left, top, 0, 0)
                    }
                viewBinding.viewLottie.visible(true)
            }
        }
    }

    /**
     * Runs deferred so the money view's bounds are measured. For example, with right=400,
     * bottom=300, height=60 and viewLottie height 100, the margins are left 336 and top 380.
     */
    private fun positionMoneyText() {
        val moneyView = viewBinding.tvMoney
        AQUtility.post {
            val left = (moneyView.right * 0.84).toInt()
            val top =
                moneyView.bottom + viewBinding.viewLottie.height - moneyView.height / 3

            viewBinding.viewLottie.layoutParams =
                (viewBinding.viewLottie.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.setMargins(left, top, 0, 0)
                }
            viewBinding.viewLottie.visible(true)
        }
    }

    /**
     * Each run animates the marker onto cell pos and then calls itself for pos+1, so the six cells
     * are revealed one after another in about 900 ms in total.
     */
    private fun animateToItem(pos: Int) {
        viewBinding.viewRecycler.post {
            val startX = viewBinding.viewRecycler.x
            val startY = viewBinding.viewRecycler.y
            gridLayoutManager.findViewByPosition(pos)?.let { view ->
                view.post {
                    // The marker's top and bottom both start at the give-up text's y, so it grows
                    // from a flat line.
                    val firstItemTop = viewBinding.tvGiveUp.y.toInt()
                    val animator1 = ObjectAnimator.ofInt(
                        viewBinding.ivStartView,
                        "left",
                        halfScreenWidth,
                        (startX + view.x).toInt(),
                    )
                    val animator2 = ObjectAnimator.ofInt(
                        viewBinding.ivStartView,
                        "right",
                        halfScreenWidth,
                        (startX + view.x).toInt() + view.width,
                    )
                    val animator3 = ObjectAnimator.ofInt(
                        viewBinding.ivStartView,
                        "top",
                        firstItemTop,
                        (startY + view.y).toInt(),
                    )
                    val animator4 = ObjectAnimator.ofInt(
                        viewBinding.ivStartView,
                        "bottom",
                        firstItemTop,
                        ((startY + view.y).toInt() + view.height),
                    )
                    val set = AnimatorSet()
                    set.duration = 150
                    set.playTogether(animator1, animator2, animator3, animator4)
                    set.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Only after this flag is set does onBindViewHolder make the cell's
                            // image visible.
                            adapter.data[pos].isAnimComplete = true
                            adapter.notifyItemChanged(pos)

                            val next = pos + 1
                            // After the sixth cell, the marker is hidden and viewLottie is placed
                            // over cell openedCount, which is still 0 at that point.
                            if (next >= 6) {
                                viewBinding.ivStartView.visible(false)
                                positionOverlay()
                            } else {
                                animateToItem(next)
                            }
                        }
                    })
                    set.start()
                }
            }
        }
    }

    class RedPackageViewHolder(
        val viewBinding: ItemRedPackageGridBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Declared inner so that its click listener can read the dialog's loading and openedCount.
     */
    inner class RedPackageAdapter :
        BaseRecyclerAdapter<RedPackageViewHolder, RedPackageBean>() {

        var itemClickAction: (() -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageViewHolder {
            return RedPackageViewHolder(
                ItemRedPackageGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: RedPackageViewHolder, position: Int) {
            val itemData = data[position]
            // Keeps the image invisible until this cell's reveal animation has finished.
            holder.viewBinding.ivRedPackage.invisible(!itemData.isAnimComplete)
            // State 0 is unopened, 1 is the next package that needs an ad, and 2 is opened.
            when (itemData.state) {
                0 -> {
                    holder.viewBinding.ivRedPackage.setImageResource(R.drawable.iv_red_package_default)
                }

                1 -> {
                    holder.viewBinding.ivRedPackage.setImageResource(R.drawable.iv_red_package_ad)
                }

                2 -> {
                    holder.viewBinding.ivRedPackage.setImageResource(R.drawable.iv_red_package_open)
                }
            }

            holder.itemView.setOnClickListener {
                if (loading) {
                    return@setOnClickListener
                }

                // Once every package is open, further taps do nothing.
                if (openedCount >= data.size) {
                    return@setOnClickListener
                }

                itemClickAction?.invoke()
            }
        }
    }

    //请求奖励
    private fun requestNewUserReward() {
        // The failure listener is reinstalled on every reward request and shows the same failure
        // toast.
        adHelper.setFailedListener {
            "领取失败".toast()
        }
        //获取红包
        RewardMgr.instance.requestReward(activity, RewardType.NEW_USER_TYPE, 1) { success, data, message ->
            if (success) {
                // The amount is divided by 10000 before display. For example, data 5000 shows as
                // 0.5元.
                viewBinding.tvMoney.text = (data.div(10000f)).toString() + "元"
                viewBinding.llAnim.visible(true)
                viewBinding.lottieAnimationView.visible(true)
                viewBinding.lottieAnimationView.playAnimation()
            } else {
                "领取失败".toast()
            }
            // Refreshes every cell whether or not the reward succeeded, so the states set by the
            // click action appear.
            adapter.notifyDataSetChanged()
        }
    }
}
