CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE quotes (id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, quote TEXT NOT NULL, liked TEXT NOT NULL DEFAULT '0', utp TEXT NOT NULL DEFAULT '');
INSERT INTO category (id, name) VALUES (1, 'Life'), (2, 'Success'), (3, 'Courage'), (4, 'Kindness');
INSERT INTO quotes (category_id, quote) VALUES
(1, 'Every morning is a blank page. Write something kind on it.'),
(1, 'Small steps still move you forward.'),
(1, 'The river does not argue with the stone. It finds another way.'),
(1, 'Rest is part of the road, not a detour from it.'),
(1, 'You are allowed to grow at your own pace.'),
(1, 'A quiet mind hears the best answers.'),
(1, 'Collect moments, not reasons to worry.'),
(1, 'Today is the oldest you have ever been and the youngest you will ever be.'),
(1, 'Plant patience and you will harvest peace.'),
(1, 'The light you look for is often the light you carry.'),
(1, 'Let go of what was. Make room for what can be.'),
(1, 'A good day starts with a grateful thought.'),
(1, 'Laugh often. It is the shortest distance between two people.'),
(2, 'Success is the sum of the days you did not quit.'),
(2, 'Start where you are. Use what you have.'),
(2, 'Discipline is remembering what you want most.'),
(3, 'Fear is loud. Courage only needs to be a little louder.'),
(3, 'Do it scared. Do it anyway.'),
(3, 'Brave is not the absence of doubt. It is the next step.'),
(4, 'Kindness costs nothing and returns everything.'),
(4, 'Be the reason someone smiles today.'),
(4, 'A gentle word can open a heavy door.');
