/*
 * Generated bindings are reached through three entry points: inflate with no parent, inflate into
 * a parent without attaching, and bind to an already inflated view. Each binding field must be the
 * same object findViewById returns, and set models must read back. The app's mapper is then probed
 * with known, unknown and null tags, an unbound layout, a mismatched tag and an untagged view.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelveza.databinding.FragmentHomeBinding;
import com.pelveza.databinding.FragmentMatchBinding;
import com.pelveza.databinding.FragmentSuperHeroBinding;
import com.pelveza.viewmodel.MatchViewModel;
import com.pelveza.viewmodel.SuperHeroViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bindings of the three bound layouts, through DataBindingUtil and the app's mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * A started MainActivity serves as context, and its onCreate also sets App.context. JUnit
     * builds these fields anew for each test.
     */
    private final Context context = Robolectric.setupActivity(com.pelveza.view.activity.MainActivity.class);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void bindingsHoldTheLayoutsViewsAndStoreTheirModels() {
        FragmentHomeBinding home = FragmentHomeBinding.inflate(inflater);
        assertSame(home.btnPlay, home.getRoot().findViewById(R.id.btn_play));
        assertSame(home.cvNumber, home.getRoot().findViewById(R.id.cv_number));
        assertSame(home.clickView, home.getRoot().findViewById(R.id.click_view));

        FragmentMatchBinding match = FragmentMatchBinding.inflate(inflater, new FrameLayout(context), false);
        assertSame(match.mainContainer, match.getRoot().findViewById(R.id.main_container));
        assertSame(match.btnCenter, match.getRoot().findViewById(R.id.btn_center));
        assertSame(match.drawText, match.getRoot().findViewById(R.id.draw_text));
        assertSame(match.tvQuoteAuthor, match.getRoot().findViewById(R.id.tv_quote_author));
        MatchViewModel matchModel = new MatchViewModel();
        // setVariable answers true for a variable the layout declares, here matchViewModel.
        assertTrue(match.setVariable(BR.matchViewModel, matchModel));
        assertSame(matchModel, match.getMatchViewModel());

        View heroView = inflater.inflate(R.layout.fragment_super_hero, null, false);
        FragmentSuperHeroBinding hero = FragmentSuperHeroBinding.bind(heroView);
        assertSame(hero.rvPowerstats, heroView.findViewById(R.id.rv_powerstats));
        assertSame(hero.btnFight, heroView.findViewById(R.id.btn_fight));
        assertSame(hero.imageLayout, heroView.findViewById(R.id.image_layout));
        SuperHeroViewModel heroModel = new SuperHeroViewModel();
        hero.setHero(heroModel);
        assertSame(heroModel, hero.getHero());
        // getBinding on the root returns the binding that bind() attached to it.
        assertSame(hero, DataBindingUtil.getBinding(heroView));
    }

    @Test
    public void mapperAnswersLayoutsTagsAndNames() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Tags take the form layout/<name>_0, and an unmatched or null tag maps to 0 rather than
        // throwing.
        assertEquals(R.layout.fragment_match, mapper.getLayoutId("layout/fragment_match_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("hero", mapper.convertBrIdToString(BR.hero));
        assertEquals("matchViewModel", mapper.convertBrIdToString(BR.matchViewModel));
        // 9 is an id the mapper has no name for.
        assertNull(mapper.convertBrIdToString(9));

        // The mapper has no binder for activity_main and returns null.
        assertNull(mapper.getDataBinder(null, new View(context), R.layout.activity_main));
        View wrongTag = new View(context);
        wrongTag.setTag("layout/fragment_match_0");
        try {
            // A tag for another layout is refused with an IllegalArgumentException that names the
            // layout asked for.
            mapper.getDataBinder(null, wrongTag, R.layout.fragment_home);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("fragment_home"));
        }
        try {
            // A bound layout whose view carries no tag fails with a RuntimeException.
            mapper.getDataBinder(null, new View(context), R.layout.fragment_home);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
    }
}
