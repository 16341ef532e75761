/*
 * Fragments read and change the turn and record finished games through the public methods.
 * addCurrentGameScore moves the session total into preferences once. Back is offered first to a
 * running play screen and then to the summary.
 */
package com.pelveza.view.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.pelveza.App
import com.pelveza.R
import com.pelveza.service.dtos.GameDTO
import com.pelveza.utils.SharedPrefUtils
import com.pelveza.view.fragments.HomeFragment
import com.pelveza.view.fragments.PlayFragment
import com.pelveza.view.fragments.SummaryFragment

/**
 * The launcher: hosts every screen in R.id.container and keeps the session's turn and games.
 */
class MainActivity : AppCompatActivity() {

    private var userTurn = true
    var games = ArrayList<GameDTO>()
    private var scoreAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView and the first fragment, since the repositories and preferences
        // read App.context.
        App.context = applicationContext
        setContentView(R.layout.activity_main)
        // Only on a fresh start; after recreation the fragment manager restores the screen that
        // was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment()).commit()
        }
    }

    fun setUserTurn(userTurn: Boolean) {
        this.userTurn = userTurn
    }

    fun isUserTurn(): Boolean = userTurn

    fun addGame(game: GameDTO) {
        games.add(game)
    }

    /**
     * The points of this session's games.
     */
    fun getCurrentScore(): Int = games.sumOf { it.score }

    /**
     * Adds the session's points to the saved total, once.
     */
    fun addCurrentGameScore() {
        // The guard makes repeated calls add nothing: games worth 30 and 50 save 80 once, and
        // games added after that are not saved.
        if (!scoreAdded) {
            scoreAdded = true
            SharedPrefUtils.saveScore(getCurrentScore())
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Back is consumed when PlayFragment returns true.
        if (fragment is PlayFragment && fragment.onBackPressed()) return
        // On a summary whose detail is not yet shown, Back opens the detail instead of leaving.
        if (fragment is SummaryFragment && !fragment.isSummaryDetailShown()) {
            fragment.navigateToSummaryDetail()
            return
        }
        super.onBackPressed()
    }
}
