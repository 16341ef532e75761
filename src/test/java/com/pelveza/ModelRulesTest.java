/*
 * Checks the game rules on plain objects, without starting any screen. hero() builds each hero
 * from a small JSON string through Gson. round() places two such heroes in a fresh MatchViewModel
 * and reads one stat for each side; the test then asks for the outcome and the score. The other
 * tests call the model, the stone enum and the hero directly, then check a Parcel round trip and
 * the callbacks on the view model's property changes.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.Observable;
import android.os.Parcel;

import com.google.gson.Gson;
import com.pelveza.service.dtos.StoneType;
import com.pelveza.service.models.PowerStatsKey;
import com.pelveza.service.models.SuperHero;
import com.pelveza.viewmodel.MatchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A hero's parcel, the view model's property callbacks, and the rules the rounds rest on:
 * scoring, draws, the opponent's strongest stat, stone codes, stat lookup and publisher logos.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Each hero gets two stats, with lower-case keys: intelligence, then power. The name is "Hero
     * <id>" and the url is "u<id>". Later lookups by upper-case names such as "POWER" still find
     * these keys, and any stat not given reads as 0.
     */
    private static SuperHero hero(int id, String publisher, int rank, int intelligence, int power) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Hero " + id + "\",\"url\":\"u" + id
                + "\",\"publisher\":\"" + publisher + "\",\"rating\":{\"rank\":" + rank + "},\"powerStats\":["
                + "{\"statsKey\":\"intelligence\",\"statsValue\":" + intelligence + "},"
                + "{\"statsKey\":\"power\",\"statsValue\":" + power + "}]}", SuperHero.class);
    }

    /**
     * Both stat reads come before any outcome query. The assertions ask for playerWon, isDraw or
     * getScore only after the first and second values have been read this way for the same stat.
     */
    private static MatchViewModel round(SuperHero first, SuperHero second, PowerStatsKey stat) {
        MatchViewModel model = new MatchViewModel();
        model.mFirstSelectedSuperHero = first;
        model.mSecondSuperHero = second;
        model.getFirstStatValue(stat);
        model.getSecondStatValue(stat);
        return model;
    }

    @Test
    public void scoreRewardsSmallMarginsAndBeatingHigherRanks() {
        // margin 20 earns 75 more, halved: 47
        MatchViewModel close = round(hero(1, "x", 2, 80, 0), hero(2, "x", 2, 60, 0), PowerStatsKey.INTELLIGENCE);
        assertTrue(close.playerWon());
        assertFalse(close.isDraw());
        assertEquals(47, close.getScore());
        // margin 50 earns 50 more, and rank 1 over rank 3 adds 100: (50 + 50 + 100) / 2
        assertEquals(100, round(hero(1, "x", 1, 90, 0), hero(2, "x", 3, 40, 0), PowerStatsKey.INTELLIGENCE).getScore());
        // margin 90 earns 25 more; a lower-ranked winner gets no rank bonus
        assertEquals(57, round(hero(1, "x", 4, 100, 0), hero(2, "x", 1, 10, 0), PowerStatsKey.INTELLIGENCE).getScore());
    }

    @Test
    public void drawsAndLossesScoreNothing() {
        // Equal values and equal ranks make a draw, and a draw scores 0.
        MatchViewModel draw = round(hero(1, "x", 1, 70, 0), hero(2, "x", 1, 70, 0), PowerStatsKey.INTELLIGENCE);
        assertTrue(draw.isDraw());
        assertEquals(0, draw.getScore());
        // The player's 10 against 70 loses, so the score is 0 even though the rank gap is large.
        MatchViewModel lost = round(hero(1, "x", 5, 10, 0), hero(2, "x", 1, 70, 0), PowerStatsKey.INTELLIGENCE);
        assertFalse(lost.playerWon());
        assertEquals(0, lost.getScore());
    }

    @Test
    public void opponentPicksItsStrongestStatAndKeepsTheFirstOnTies() {
        MatchViewModel model = new MatchViewModel();
        // Power 90 beats intelligence 50, so POWER is the pick.
        assertSame(PowerStatsKey.POWER, model.getMaximumStat(hero(1, "x", 1, 50, 90).getPowerStats()));
        // On a 90–90 tie the stat listed first wins, and intelligence comes before power in the
        // list.
        assertSame(PowerStatsKey.INTELLIGENCE, model.getMaximumStat(hero(1, "x", 1, 90, 90).getPowerStats()));
        // An empty list still yields INTELLIGENCE rather than null.
        assertSame(PowerStatsKey.INTELLIGENCE, model.getMaximumStat(new ArrayList<>()));
    }

    @Test
    public void stoneCodesMapBackAndUnknownCodesGiveNull() {
        // Codes 0 to 7 map to stones. The values just outside, -1 and 8, give null instead of
        // throwing.
        assertSame(StoneType.NONE, StoneType.valueOf(0));
        assertSame(StoneType.MIND, StoneType.valueOf(6));
        assertSame(StoneType.ALL, StoneType.valueOf(7));
        assertNull(StoneType.valueOf(-1));
        assertNull(StoneType.valueOf(8));
    }

    @Test
    public void statLookupAndPublisherLogo() {
        SuperHero hero = hero(1, "Marvel Comics", 1, 64, 81);
        assertEquals(81, hero.getPowerStatsValue("POWER"));
        // SPEED is missing from this hero's stats, so the lookup falls back to 0.
        assertEquals(0, hero.getPowerStatsValue("SPEED"));
        assertEquals(R.drawable.marvels_logo, hero.getPublisherImage());
        assertEquals(R.drawable.dc_comics_logo, hero(2, "DC Comics", 1, 0, 0).getPublisherImage());
        // A publisher other than the two known ones has no logo and gets -1.
        assertEquals(-1, hero(3, "Image Comics", 1, 0, 0).getPublisherImage());
    }

    @Test
    public void heroParcelsAndUnparcels() {
        Parcel parcel = Parcel.obtain();
        hero(7, "DC Comics", 2, 64, 81).writeToParcel(parcel, 0);
        // writeToParcel leaves the position at the end of the data. Rewinding to 0 lets
        // createFromParcel read from the start.
        parcel.setDataPosition(0);
        SuperHero copy = SuperHero.CREATOR.createFromParcel(parcel);
        assertEquals(7, copy.getId());
        assertEquals("Hero 7", copy.getName());
        assertEquals("u7", copy.getUrl());
        assertEquals("DC Comics", copy.getPublisher());
        // the stats, with their keys, and the rank come back too
        assertEquals(2, copy.getPowerStats().size());
        assertEquals(64, copy.getPowerStatsValue("INTELLIGENCE"));
        assertEquals(81, copy.getPowerStatsValue("POWER"));
        assertEquals(2, copy.getRating().getRank());
        // recycle hands the parcel back to Android's pool once the reads are done.
        parcel.recycle();
    }

    @Test
    public void observableViewModelNotifiesRegisteredCallbacks() {
        MatchViewModel model = new MatchViewModel();
        List<Integer> changes = new ArrayList<>();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The sender must be the same model instance the callback was registered on.
                assertSame(model, sender);
                changes.add(propertyId);
            }
        };
        model.addOnPropertyChangedCallback(callback);
        // notifyChange reports BR._all, while notifyPropertyChanged reports the id it is given.
        model.notifyChange();
        model.notifyPropertyChanged(BR.matchViewModel);
        model.removeOnPropertyChangedCallback(callback);
        model.notifyChange();
        // The notifyChange after removal is not recorded, so exactly two ids arrive, in call
        // order.
        assertEquals(java.util.Arrays.asList(BR._all, BR.matchViewModel), changes);
    }
}
