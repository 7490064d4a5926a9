/*
 * Timer task that pushes one news item per run, cycling through UpdateService's list with the
 * service's updateCounter.
 */
package unnamed;

import com.wellebex.winner.application.widget.UpdateService;

import java.util.TimerTask;

public class UpdateTimerTask extends TimerTask
{
    final UpdateService service;

    public UpdateTimerTask(UpdateService updateService)
    {
        super();
        this.service = updateService;
    }

    public void run()
    {
        // The counter wraps to 0 before use, so with 3 items it runs 0, 1, 2, 0.
        if (this.service.updateCounter >= UpdateService.getNewsItems().size())
        {
            this.service.updateCounter = 0;
        }

        this.service.pushLatestNews(UpdateService.getNewsItems(), this.service.updateCounter);
        this.service.updateCounter += 1;
    }
}
