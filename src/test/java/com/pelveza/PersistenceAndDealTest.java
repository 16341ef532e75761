/*
 * Checks what outlives an activity and what the score rules and the hero deal depend on. Each test
 * uses the shared support class's start() to launch the app. The first test instead builds its own
 * MainActivity, records two games, sets both first-visit flags, destroys it, and then calls
 * start() to see what came back. The others drive ScoreUtils, SharedPrefUtils and the
 * SuperHeroRepo singleton directly.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelveza.service.dtos.StoneType;
import com.pelveza.service.models.SuperHero;
import com.pelveza.service.repositories.QuoteRepo;
import com.pelveza.service.repositories.SuperHeroRepo;
import com.pelveza.utils.ScoreUtils;
import com.pelveza.utils.SharedPrefUtils;
import com.pelveza.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/**
 * Persistence and the rules under it: the saved total and first-visit flags across launches, the stone
 * levels, the session's points added once, and dealing the two hands.
 */
public class PersistenceAndDealTest extends AppTestSupport {

    /**
     * saveScore adds to the stored total, so passing the difference lands the total exactly on the
     * target. For example, with 499 stored, passing 500 - 499 = 1 gives 500.
     */
    private static void assertLevel(int total, StoneType stone, int levelMax) {
        SharedPrefUtils.saveScore(total - ScoreUtils.getScore());
        assertSame(stone, ScoreUtils.getStoneType());
        assertEquals(levelMax, ScoreUtils.currentLevelMaxScore());
    }

    @Test
    public void totalAndFlagsOutliveTheActivity() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(SharedPrefUtils.isHomeFirstTime());
        assertTrue(SharedPrefUtils.isSummaryFirstTime());
        // Two games worth 40 and 30 are recorded. addCurrentGameScore then runs twice, yet the
        // saved total ends at 70, not 140.
        first.get().addGame(new com.pelveza.service.dtos.GameDTO(1, 2, "POWER", 40));
        first.get().addGame(new com.pelveza.service.dtos.GameDTO(3, 4, "SPEED", 30));
        first.get().addCurrentGameScore();
        first.get().addCurrentGameScore();
        SharedPrefUtils.setHomeFirstTime();
        SharedPrefUtils.setSummaryFirstTimeFalse();
        // The first activity is torn down fully before start() builds a fresh one over the same
        // preferences.
        first.pause().stop().destroy();

        start();
        assertEquals(70, ScoreUtils.getScore());
        // The total survives the relaunch, but the new session starts with 0 points.
        assertEquals(0, activity.getCurrentScore());
        assertFalse(SharedPrefUtils.isHomeFirstTime());
        assertFalse(SharedPrefUtils.isSummaryFirstTime());
    }

    @Test
    public void stoneLevelsFollowTheThresholds() {
        start();
        // Every total below 500 is the POWER level, capped at 500. From 500 it is SPACE, with
        // 1200.
        assertLevel(0, StoneType.POWER, 500);
        assertLevel(499, StoneType.POWER, 500);
        assertLevel(500, StoneType.SPACE, 1200);
        assertLevel(2999, StoneType.SOUL, 3000);
        assertLevel(5599, StoneType.MIND, 5600);
        // From 5600 up the level is ALL, and the level maximum stays at 5600 however high the
        // total goes.
        assertLevel(5600, StoneType.ALL, 5600);
        assertLevel(9000, StoneType.ALL, 5600);
    }

    @Test
    public void dealGivesDistinctHandsAndTheOpponentPlaysItsHandInOrder() {
        start();
        SuperHeroRepo repo = SuperHeroRepo.INSTANCE;
        repo.assignSuperHeroes(39);
        Set<Integer> dealt = new HashSet<>(repo.getFirstSuperHeroIds());
        // The set keeps all 39 ids, so the first hand has no repeats. Every opponent id then adds
        // as new, so the two hands share no hero.
        assertEquals(39, dealt.size());
        assertEquals(39, repo.getSecondSuperHeroes().size());
        for (SuperHero opponent : repo.getSecondSuperHeroes()) {
            assertTrue(dealt.add(opponent.getId()));
        }
        SuperHero next = repo.getSecondSuperHeroes().get(0);
        // Taking the next opponent returns the head of the list and removes it, leaving 38.
        assertSame(next, repo.getSecondSuperHero());
        assertEquals(38, repo.getSecondSuperHeroes().size());
        assertFalse(repo.getSecondSuperHeroes().contains(next));
        assertEquals(next.getName(), repo.getSuperHero(next.getId()).getName());

        repo.assignSuperHeroes(1);
        assertEquals(1, repo.getFirstSuperHeroIds().size());
        // With one card dealt, the first call empties the opponent list, and the second call
        // returns null.
        repo.getSecondSuperHero();
        assertNull(repo.getSecondSuperHero());
        assertFalse(QuoteRepo.INSTANCE.getSingleQuote().getQuoteText().isEmpty());
    }
}
