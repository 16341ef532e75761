/*
 * Plays full rounds on a live app, dealing a hand through the home screen. On the player's turn a
 * stat is tapped, and on the opponent's turn Fight is pressed. The match screen is then followed
 * from names and stat values to the winner or draw, its sound and its removal. Shadowed media
 * players are collected as they are created, so each round's single sound can be checked. The last
 * test presses Back mid-match and then destroys the activity while the result is still pending.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelveza.service.dtos.GameDTO;
import com.pelveza.service.models.PowerStats;
import com.pelveza.service.models.PowerStatsKey;
import com.pelveza.service.models.SuperHero;
import com.pelveza.service.repositories.SuperHeroRepo;
import com.pelveza.view.fragments.MatchFragment;
import com.pelveza.view.fragments.PlayFragment;
import com.pelveza.view.fragments.SuperHeroFragment;
import com.pelveza.viewmodel.MatchViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A round on the player's turn and on the opponent's, and Back during a match.
 */
public class MatchTest extends AppTestSupport {

    /**
     * Filled by the create listener set in playOutMatch, with one entry per MediaPlayer.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    private MatchFragment match() {
        // Found by tag, because the container keeps the play screen while the match is shown.
        return (MatchFragment) activity.getSupportFragmentManager().findFragmentByTag("MatchFragment");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void assertSound(int raw) {
        // Exactly one player per round, playing the raw sound that suits the result.
        assertEquals(1, sounds.size());
        assertEquals(DataSource.toDataSource("android.resource://com.pelveza/" + raw), sounds.get(0).getDataSource());
        // a sound that has played through is released
        assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.END)
                .contains(sounds.get(0).getState()));
    }

    /** Plays the round to its end and checks what the match screen showed on the way. */
    private MatchViewModel playOutMatch(SuperHero player, SuperHero opponent, PowerStatsKey stat) {
        // Registered before the match starts, so the result sound's player is captured.
        ShadowMediaPlayer.setCreateListener((player1, shadow) -> sounds.add(shadow));
        idleUntil(() -> match() != null && match().getView() != null);
        MatchFragment match = match();
        View view = match.getView();
        MatchViewModel model = match.getMatchViewModel();
        // The model must already hold the chosen stat and the head of the opponent's hand.
        assertSame(stat, model.mSelectedStat);
        assertEquals(opponent.getId(), model.getMSecondSuperHeroId());

        // Waits until the first stat value is shown before checking both cards.
        idleUntil(() -> !text(view, R.id.tv_stats_first).isEmpty());
        assertEquals(player.getName(), text(view, R.id.tv_hero1_name));
        assertEquals(opponent.getName(), text(view, R.id.tv_hero2_name));
        assertEquals(String.valueOf(player.getPowerStatsValue(stat.name())), text(view, R.id.tv_stats_first));
        assertEquals(String.valueOf(opponent.getPowerStatsValue(stat.name())), text(view, R.id.tv_stats_second));

        // Time for the result to be decided and shown.
        idle(1600);
        if (model.isDraw()) {
            assertEquals(View.VISIBLE, view.findViewById(R.id.draw_layout).getVisibility());
            assertSound(R.raw.its_a_tie);
        } else {
            assertEquals(View.VISIBLE, view.findViewById(R.id.winner_layout).getVisibility());
            assertEquals((model.playerWon() ? player : opponent).getName(), text(view, R.id.winner_name));
            assertTrue(text(view, R.id.tv_quote).startsWith("\" "));
            assertFalse(text(view, R.id.tv_quote_author).isEmpty());
            assertSound(model.playerWon() ? R.raw.you_win : R.raw.you_lose);
            // Winning gives the player the next turn, and losing passes it to the opponent.
            assertEquals(model.playerWon(), activity.isUserTurn());
        }
        // After this the match screen is expected to be gone, and the round recorded as the
        // session's only game.
        idle(2100);
        assertNull(match());
        assertEquals(1, activity.getGames().size());
        GameDTO game = activity.getGames().get(0);
        assertEquals(player.getId(), game.getFirstId());
        assertEquals(opponent.getId(), game.getSecondId());
        assertEquals(stat.name(), game.getStatType());
        assertEquals(model.getScore(), game.getScore());
        return model;
    }

    private void assertCardIsGone(PlayFragment play, int playedId) {
        idle(500);
        // The pager and its dots both show two cards after one is played.
        assertEquals(2, ((ViewPager) play.getView().findViewById(R.id.vertical_pager)).getAdapter().getCount());
        assertFalse(play.getViewModel().getMSelectedHeroes().contains(playedId));
        assertEquals(2, ((android.view.ViewGroup) play.getView().findViewById(R.id.pager_dots)).getChildCount());
        // the peek is over once a card is played
        assertEquals(View.GONE, card(play).getView().findViewById(R.id.fab_compete).getVisibility());
    }

    @Test
    public void yourTurnTheTappedStatDecidesTheRound() {
        start();
        // Number index 0 on the player's turn, with the home first-visit flag already cleared.
        PlayFragment play = play(0, true, false);
        SuperHeroFragment card = card(play);
        SuperHero hero = card.getMHero();
        // getSecondSuperHero removes the head of this list, so this hero is the coming opponent.
        SuperHero opponent = SuperHeroRepo.INSTANCE.getSecondSuperHeroes().get(0);
        RecyclerView stats = openStats(card);
        // On the player's turn Fight stays hidden, and the stats themselves start the match.
        assertEquals(View.INVISIBLE, card.getView().findViewById(R.id.btn_fight).getVisibility());
        // The third stat row decides the round with that stat.
        tap(stats.getChildAt(2));
        playOutMatch(hero, opponent, hero.getPowerStats().get(2).getStatKey());
        assertCardIsGone(play, hero.getId());
    }

    @Test
    public void opponentsTurnOnlyFightAndTheOpponentPlaysItsStrongestStat() {
        start();
        PlayFragment play = play(0, false, false);
        SuperHeroFragment card = card(play);
        SuperHero hero = card.getMHero();
        SuperHero opponent = SuperHeroRepo.INSTANCE.getSecondSuperHeroes().get(0);
        PowerStats strongest = opponent.getPowerStats().get(0);
        for (PowerStats stat : opponent.getPowerStats()) {
            // Strictly greater keeps the earliest stat on ties: two stats at 90 leave the first as
            // strongest.
            if (stat.getStatValue() > strongest.getStatValue()) {
                strongest = stat;
            }
        }
        RecyclerView stats = openStats(card);
        assertEquals(View.VISIBLE, card.getView().findViewById(R.id.btn_fight).getVisibility());
        tap(stats.getChildAt(2));
        // Gives a wrongly started match time to appear.
        idle(300);
        assertNull("stats do not answer on the opponent's turn", match());

        // Fight starts the match with the opponent's choice.
        card.getView().findViewById(R.id.btn_fight).performClick();
        playOutMatch(hero, opponent, strongest.getStatKey());
        assertCardIsGone(play, hero.getId());
    }

    @Test
    public void backIsSwallowedDuringAMatch() {
        start();
        PlayFragment play = play(0, false, false);
        openStats(card(play));
        card(play).getView().findViewById(R.id.btn_fight).performClick();
        idleUntil(() -> match() != null && match().getView() != null);
        // Back goes through the activity's key handling, where PlayFragment consumes it during a
        // match.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertTrue(match().isAdded());
        assertSame(play, inContainer());
        assertFalse(activity.isFinishing());

        // leaving while the result is still to come: its callbacks find no screen
        View view = match().getView();
        idleUntil(() -> !text(view, R.id.tv_stats_first).isEmpty());
        // Destroys the activity with the result still pending. The long idle then runs the posted
        // callbacks, and the test passes only if none of them throws.
        controller.pause().stop().destroy();
        idle(4000);
    }
}
